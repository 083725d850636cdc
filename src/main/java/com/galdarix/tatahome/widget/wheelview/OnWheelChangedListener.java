/*
 * Callback that receives a wheel together with its previous and new value.
 */
package com.galdarix.tatahome.widget.wheelview;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
