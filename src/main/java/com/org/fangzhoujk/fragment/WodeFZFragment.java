/*
 * Shows a placeholder text view and runs a one-off data load (a toast here) the first time the
 * page is visible after its view is built. onCreateView arms the init flag, and both
 * setUserVisibleHint(true) and onResume with a visible hint go through getdata, which clears the
 * flag before loading. This way the load fires once for each view creation, whichever of the two
 * callbacks comes first.
 */
package com.org.fangzhoujk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class WodeFZFragment extends Fragment {


    /**
     * Set in onCreateView and cleared by getdata, so it is false before the first view exists.
     */
    private boolean init;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        init = true;
        TextView tv =new TextView(getActivity());
        tv.setText("sssssssssssss.........");
        return tv;
    }

    private void getservciesData() {
        Toast.makeText(
                getActivity(),
                "切sssssss....",
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the visibility hint arrived before the view existed, when init was
        // still false.
        if(getUserVisibleHint()){
            getdata();
        }

    }
    //只在视图创建后首次可见时加载一次
    private void getdata() {
        if(init){
            init=false;
            getservciesData();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView init is false, so a hint given earlier does nothing here and
        // onResume does the load later.
        if(isVisibleToUser){
            getdata();

        }
    }

}
