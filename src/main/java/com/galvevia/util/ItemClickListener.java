/*
 * Single-method callback that receives the int position of a clicked item.
 */
package com.galvevia.util;

public interface ItemClickListener {
 void itemclick(int position);
}
