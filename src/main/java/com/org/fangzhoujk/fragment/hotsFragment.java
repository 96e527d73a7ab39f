/*
 * Shows a placeholder text view and runs a one-off load (a toast here) the first time the page
 * becomes visible after its view is created. The init flag set in onCreateView is cleared by
 * getdata, which both setUserVisibleHint(true) and onResume with a visible hint call. The load
 * therefore runs once per view creation, in whichever order those callbacks come.
 */
package com.org.fangzhoujk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class hotsFragment extends Fragment {


    /**
     * False until onCreateView runs, which blocks a load before any view exists.
     */
    private boolean init;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        init = true;
        TextView tv =new TextView(getActivity());
        tv.setText(".........");
        return tv;
    }

    private void getservciesData() {
        Toast.makeText(
                getActivity(),
                "切换到页，开始加载数据....",
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Handles the page that was already marked visible before its view was built.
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
        // A visible hint that comes before onCreateView does nothing, because init is still false
        // then.
        if(isVisibleToUser){
            getdata();

        }
    }

}
