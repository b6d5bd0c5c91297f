package com.dalvavo.fragment.main;

import com.dalvavo.network.model.BaseModel;

import c.c.c_2;

/**
 * Holds no state, so one shared instance serves all calls; input that is not a BaseModel throws
 * ClassCastException.
 */
final class ProfileResultMapper implements c_2 {
  private static final ProfileResultMapper INSTANCE = new ProfileResultMapper();

  private ProfileResultMapper() {
  }

  public static c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object model) {
    return ProfileFragment.decodeResponse((BaseModel)model);
  }
}
