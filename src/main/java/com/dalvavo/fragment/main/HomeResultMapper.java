package com.dalvavo.fragment.main;

import com.dalvavo.network.model.BaseModel;

import c.c.c_2;

/**
 * Holds no state, so one shared instance serves all calls; input that is not a BaseModel throws
 * ClassCastException.
 */
final class HomeResultMapper implements c_2 {
  private static final HomeResultMapper INSTANCE = new HomeResultMapper();

  private HomeResultMapper() {
  }

  public static c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object model) {
    return HomeFragment.access$4800((BaseModel)model);
  }
}
