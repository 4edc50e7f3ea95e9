// Stand-in for com.facebook.drawee.interfaces.DraweeController (Fresco 1.x): the type a
// SimpleDraweeView's controller is handled by.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
