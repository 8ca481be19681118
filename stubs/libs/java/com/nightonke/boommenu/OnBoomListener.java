// Stand-in for the BoomMenu library, which is not served: callbacks of BoomMenuButton.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);

    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomWillShow();

    void onBoomDidHide();

    void onBoomDidShow();
}
