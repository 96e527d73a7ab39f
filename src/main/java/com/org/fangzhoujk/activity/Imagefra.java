/*
 * An empty support-library Fragment that adds no members of its own.
 */
package com.org.fangzhoujk.activity;

import android.support.v4.app.Fragment;

public class Imagefra extends Fragment {
}
