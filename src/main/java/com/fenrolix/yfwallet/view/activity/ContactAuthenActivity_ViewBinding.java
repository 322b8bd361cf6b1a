/*
 * Binds a ContactAuthenActivity's title, step view, relation labels and contact inputs. Four views
 * (back, both relation labels and submit) send clicks to its onClicked. A single debouncing
 * listener instance is created once and attached to all four views. unbind nulls the eight fields,
 * detaches the four listeners, and may run only once.
 */
package com.fenrolix.yfwallet.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.widget.StepProcessView;

public class ContactAuthenActivity_ViewBinding implements Unbinder {
  private ContactAuthenActivity target;

  /**
   * These four views are kept only so unbind can remove the shared listener from each.
   */
  private View ivBackView;
  private View tvEmergeRelationView;
  private View tvOtherRelationView;
  private View btnView;

  @UiThread
  public ContactAuthenActivity_ViewBinding(ContactAuthenActivity target) {
    // The decor view makes the whole window the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAuthenActivity_ViewBinding(final ContactAuthenActivity target, View source) {
    this.target = target;

    View view;
    // This one listener instance is attached to every clickable view below. onClicked tells the
    // clicks apart by view id.
    View.OnClickListener clicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    };
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSpvProcess = Utils.findRequiredViewAsType(source, R.id.spv_process, "field 'mSpvProcess'", StepProcessView.class);
    // Each relation label is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_emerge_relation, "field 'mTvEmergeRelation' and method 'onClicked'");
    target.mTvEmergeRelation = Utils.castView(view, R.id.tv_emerge_relation, "field 'mTvEmergeRelation'", TextView.class);
    tvEmergeRelationView = view;
    view.setOnClickListener(clicked);
    // The name and phone inputs are bound by type only and take no clicks.
    target.mEdtEmergeName = Utils.findRequiredViewAsType(source, R.id.edt_emerge_name, "field 'mEdtEmergeName'", EditText.class);
    target.mEdtEmergePhone = Utils.findRequiredViewAsType(source, R.id.edt_emerge_phone, "field 'mEdtEmergePhone'", EditText.class);
    // The other-relation label is bound the same way as the emergency one.
    view = Utils.findRequiredView(source, R.id.tv_other_relation, "field 'mTvOtherRelation' and method 'onClicked'");
    target.mTvOtherRelation = Utils.castView(view, R.id.tv_other_relation, "field 'mTvOtherRelation'", TextView.class);
    tvOtherRelationView = view;
    view.setOnClickListener(clicked);
    target.mEdtOtherName = Utils.findRequiredViewAsType(source, R.id.edt_other_name, "field 'mEdtOtherName'", EditText.class);
    target.mEdtOtherPhone = Utils.findRequiredViewAsType(source, R.id.edt_other_phone, "field 'mEdtOtherPhone'", EditText.class);
    // Back and submit have no fields and only receive the shared listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(clicked);
    // The submit button reuses the shared listener instance.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClicked'");
    btnView = view;
    view.setOnClickListener(clicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAuthenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mSpvProcess = null;
    target.mTvEmergeRelation = null;
    target.mEdtEmergeName = null;
    target.mEdtEmergePhone = null;
    target.mTvOtherRelation = null;
    target.mEdtOtherName = null;
    target.mEdtOtherPhone = null;

    // Listeners are removed through the stored views, because the activity fields set to null
    // above can no longer reach them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEmergeRelationView.setOnClickListener(null);
    tvEmergeRelationView = null;
    tvOtherRelationView.setOnClickListener(null);
    tvOtherRelationView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
