/*
 * Read-only holder for the home screen's data: fixed ad slots as image/link pairs, the bulletin,
 * two number strings and three lists of entries. It has no constructor or setters, so each field
 * holds only what is filled in from outside. Any absent value, including each list, reads as null.
 */
package com.dalvavo.model;

import java.util.List;

/** The home data of serial 5: ads 3 to 12, banners, bottom ads, services, bulletin and phones. */
public class HomeModel {
    /**
     * Each slot is an ImgUrl/Url pair, numbered 3 to 12, with no slots 1 or 2 here. A slot with no
     * data returns null from both of its getters.
     */
    private String ad3_ImgUrl;
    private String ad3_Url;
    private String ad4_ImgUrl;
    private String ad4_Url;
    private String ad5_ImgUrl;
    private String ad5_Url;
    private String ad6_ImgUrl;
    private String ad6_Url;
    private String ad7_ImgUrl;
    private String ad7_Url;
    private String ad8_ImgUrl;
    private String ad8_Url;
    private String ad9_ImgUrl;
    private String ad9_Url;
    private String ad10_ImgUrl;
    private String ad10_Url;
    private String ad11_ImgUrl;
    private String ad11_Url;
    private String ad12_ImgUrl;
    private String ad12_Url;
    /**
     * Kept as strings, so the values are returned exactly as they were received.
     */
    private String serviceNum;
    private String platformNum;
    /**
     * The bulletin's text, image link and target link are stored and read separately.
     */
    private String bulletin;
    private String bulletinImgUrl;
    private String bulletinUrl;
    /**
     * The three lists are returned as held and are not copied, so a caller's changes show up in
     * this model.
     */
    private List<ServiceListEntity> serviceList;
    private List<BannerListEntity> bannerList;
    private List<AdBottomListEntity> adBottomList;

    public String getAd3_ImgUrl() {
        return ad3_ImgUrl;
    }

    public String getAd3_Url() {
        return ad3_Url;
    }

    public String getAd4_ImgUrl() {
        return ad4_ImgUrl;
    }

    public String getAd4_Url() {
        return ad4_Url;
    }

    public String getAd5_ImgUrl() {
        return ad5_ImgUrl;
    }

    public String getAd5_Url() {
        return ad5_Url;
    }

    public String getAd6_ImgUrl() {
        return ad6_ImgUrl;
    }

    public String getAd6_Url() {
        return ad6_Url;
    }

    public String getAd7_ImgUrl() {
        return ad7_ImgUrl;
    }

    public String getAd7_Url() {
        return ad7_Url;
    }

    public String getAd8_ImgUrl() {
        return ad8_ImgUrl;
    }

    public String getAd8_Url() {
        return ad8_Url;
    }

    public String getAd9_ImgUrl() {
        return ad9_ImgUrl;
    }

    public String getAd9_Url() {
        return ad9_Url;
    }

    public String getAd10_ImgUrl() {
        return ad10_ImgUrl;
    }

    public String getAd10_Url() {
        return ad10_Url;
    }

    public String getAd11_ImgUrl() {
        return ad11_ImgUrl;
    }

    public String getAd11_Url() {
        return ad11_Url;
    }

    public String getAd12_ImgUrl() {
        return ad12_ImgUrl;
    }

    public String getAd12_Url() {
        return ad12_Url;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getBulletin() {
        return bulletin;
    }

    public String getBulletinImgUrl() {
        return bulletinImgUrl;
    }

    public String getBulletinUrl() {
        return bulletinUrl;
    }

    public List<ServiceListEntity> getServiceList() {
        return serviceList;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public List<AdBottomListEntity> getAdBottomList() {
        return adBottomList;
    }

    /**
     * Service entries carry a title as well as their image and link; banners have only an image
     * and a link.
     */
    public static class ServiceListEntity {
        private String title;
        private String imgUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BannerListEntity {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Bottom ads name their fields adImgUrl and adUrl, unlike the imgUrl and url of the other
     * entries, so code that reads them uses getAdImgUrl and getAdUrl.
     */
    public static class AdBottomListEntity {
        private String adImgUrl;
        private String adUrl;

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }
}
