package com.dalvavo.fragment.main;

/**
 * Ties one URL to a click and passes it to the adapter's openUrl.
 */
final class ServiceItemClickAction implements ClickCallback {
  private final ServiceGridAdapter adapter;

  private final String url;

  private ServiceItemClickAction(ServiceGridAdapter adapter, String url) {
    this.adapter = adapter;
    this.url = url;
  }

  public static ClickCallback create(ServiceGridAdapter adapter, String url) {
    return new ServiceItemClickAction(adapter, url);
  }

  @Override
  public void onItemClick() {
    adapter.openUrl(url);
  }
}
