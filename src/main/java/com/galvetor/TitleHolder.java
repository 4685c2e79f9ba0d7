/*
 * Holds one public title TextView and no other state.
 */
package com.galvetor;

import android.widget.TextView;

class TitleHolder {
    public TextView titleView;
}
