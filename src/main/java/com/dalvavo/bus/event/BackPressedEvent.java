/*
 * Empty marker event; the web tabs answer it by going back in history.
 */
package com.dalvavo.bus.event;

public class BackPressedEvent {
}
