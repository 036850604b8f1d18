package com.mivitec.app.interfaces;

public interface TipsListener {
    void onTipsButtonClick(int tipId, boolean isButtonClicked);
}
