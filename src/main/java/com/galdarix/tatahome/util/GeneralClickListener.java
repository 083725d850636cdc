/*
 * Click callback that also passes an int status chosen by the caller.
 */
package com.galdarix.tatahome.util;

import android.view.View;

public interface GeneralClickListener {

    void onClick(View view, int status);
}
