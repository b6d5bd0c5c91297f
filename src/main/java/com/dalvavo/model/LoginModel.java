/*
 * Plain data holder for a user's id, code, avatar url, integral and community id. Each is a string
 * with a getter and setter, and all start null after the no-argument constructor. StoreFragment
 * reads only userId, from the instance that AppPrefs.getLoginModel returns.
 */
package com.dalvavo.model;

public class LoginModel {
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private String userId;
    private String userCode;
    private String avatarUrl;
    private String integral;
    private String communityId;
    public LoginModel(){
        super();
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getUserId(){
        return userId;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserCode(){
        return userCode;
    }
    public void setUserCode(String userCode){
        this.userCode = userCode;
    }
}
