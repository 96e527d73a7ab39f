/*
 * Fragment with no code of its own; all of its behaviour comes from BaseBackFragment.
 */
package com.org.fangzhoujk.fragment.doctor_work;

import com.org.fangzhoujk.fragment.home.BaseBackFragment;

public class PersonOrder extends BaseBackFragment {
}
