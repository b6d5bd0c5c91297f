/*
 * Callback, taking no arguments, that is run when a service grid tile is clicked.
 */
package com.dalvavo.fragment.main;

 public interface ClickCallback {
    void onItemClick();
}
