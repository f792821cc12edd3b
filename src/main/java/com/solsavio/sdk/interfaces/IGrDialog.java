package com.solsavio.sdk.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public interface IGrDialog {

    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState);

    public void initView(View view);

    public void updata(View view);
}
