/*
 * ButterKnife view binding for RecordActivity. After the base binding runs, it finds the swipe
 * refresh layout, the list view and the owner-name text view under the given root and assigns them
 * to the activity's fields. unbind checks that it has not already run, then clears those three
 * fields and releases the base binding.
 */
package com.sytavel.ums.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty_ViewBinding;
import com.sytavel.ums.view.SwipyRefreshLayout;

public class RecordActivity_ViewBinding extends BaseCommAty_ViewBinding {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view is the search root, so this constructor needs the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_order_refresh_ll, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
    target.mListV = Utils.findRequiredViewAsType(source, R.id.id_order_listv, "field 'mListV'", ListView.class);
    // findRequiredViewAsType fails if the view is missing or has another type, so aty_record must
    // hold a TextView with this id.
    target.idRecordTxt = Utils.findRequiredViewAsType(source, R.id.id_record_txt, "field 'idRecordTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // Calling unbind twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipyRefreshLayout = null;
    target.mListV = null;
    target.idRecordTxt = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
