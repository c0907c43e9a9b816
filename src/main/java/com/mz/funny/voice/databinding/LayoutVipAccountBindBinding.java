/*
 * Binds layout_vip_account_bind, a LinearLayout root holding two EditTexts, five LinearLayouts and
 * two TextViews. inflate builds the tree and hands its root to bind. bind runs nine id lookups in
 * a fixed order and builds the binding only when every one returns a view.
 */
package com.mz.funny.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mz.funny.voice.R;

public final class LayoutVipAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds only the EditText reference; reading or setting its text is done by callers
   * through this field.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final LinearLayout llBindMobile;

  @NonNull
  public final LinearLayout llBindOther;

  @NonNull
  public final LinearLayout llBindPassword;

  @NonNull
  public final LinearLayout llBindQq;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final TextView textBindActive;

  @NonNull
  public final TextView textBindSwitch;

  private LayoutVipAccountBindBinding(@NonNull LinearLayout rootView, @NonNull EditText editName,
      @NonNull EditText editPwd, @NonNull LinearLayout llBindMobile,
      @NonNull LinearLayout llBindOther, @NonNull LinearLayout llBindPassword,
      @NonNull LinearLayout llBindQq, @NonNull LinearLayout llBindWechat,
      @NonNull TextView textBindActive, @NonNull TextView textBindSwitch) {
    this.rootView = rootView;
    this.editName = editName;
    this.editPwd = editPwd;
    this.llBindMobile = llBindMobile;
    this.llBindOther = llBindOther;
    this.llBindPassword = llBindPassword;
    this.llBindQq = llBindQq;
    this.llBindWechat = llBindWechat;
    this.textBindActive = textBindActive;
    this.textBindSwitch = textBindSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so it does not attach; parent, possibly null, only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.layout_vip_account_bind, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipAccountBindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to that view's id. Example: if ll_bind_qq is
    // absent, five views are found, id is R.id.ll_bind_qq, and ll_bind_wechat, text_bind_active
    // and text_bind_switch are never searched.
    missingId: {
      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.ll_bind_mobile;
      LinearLayout llBindMobile = rootView.findViewById(id);
      if (llBindMobile == null) {
        break missingId;
      }

      id = R.id.ll_bind_other;
      LinearLayout llBindOther = rootView.findViewById(id);
      if (llBindOther == null) {
        break missingId;
      }

      id = R.id.ll_bind_password;
      LinearLayout llBindPassword = rootView.findViewById(id);
      if (llBindPassword == null) {
        break missingId;
      }

      id = R.id.ll_bind_qq;
      LinearLayout llBindQq = rootView.findViewById(id);
      if (llBindQq == null) {
        break missingId;
      }

      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = rootView.findViewById(id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.text_bind_active;
      TextView textBindActive = rootView.findViewById(id);
      if (textBindActive == null) {
        break missingId;
      }

      id = R.id.text_bind_switch;
      TextView textBindSwitch = rootView.findViewById(id);
      if (textBindSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all nine lookups succeeded.
      return new LayoutVipAccountBindBinding((LinearLayout) rootView, editName, editPwd,
          llBindMobile, llBindOther, llBindPassword, llBindQq, llBindWechat, textBindActive,
          textBindSwitch);
    }
    // The exception message names the missing view by the package:type/entry form that
    // getResourceName returns for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
