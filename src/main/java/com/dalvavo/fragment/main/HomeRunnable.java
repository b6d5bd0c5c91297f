/*
 * Runnable bound to one HomeFragment. Each run calls that fragment's autoRefreshIfAdded.
 */
package com.dalvavo.fragment.main;

final class HomeRunnable implements Runnable {
  private final HomeFragment fragment;

  private HomeRunnable(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(HomeFragment fragment) {
    return new HomeRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.autoRefreshIfAdded();
  }
}
