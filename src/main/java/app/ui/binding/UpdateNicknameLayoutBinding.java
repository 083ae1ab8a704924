/*
 * Binds the nickname editing form: an XEditText for the new name, a tips text, a remaining-count
 * text and a ShapeButton for submit. inflate builds the layout and passes the root to bind. bind
 * resolves the four children by id and stores them with the ConstraintLayout root. If a child is
 * missing, bind throws a NullPointerException with the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeButton;
import com.teldalix.diaozk.R;
import com.xw.repo.XEditText;

public final class UpdateNicknameLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XEditText nickNameEdit;

  @NonNull
  public final TextView modifyTipsText;

  @NonNull
  public final TextView remainNumText;

  /**
   * Comes from the tv_submit lookup but holds a ShapeButton; the constructor names it
   * submitButton.
   */
  @NonNull
  public final ShapeButton tvSubmit;

  public UpdateNicknameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XEditText nickNameEdit, @NonNull TextView modifyTipsText,
      @NonNull TextView remainNumText, @NonNull ShapeButton submitButton) {
    this.rootView = rootView;
    this.nickNameEdit = nickNameEdit;
    this.modifyTipsText = modifyTipsText;
    this.remainNumText = remainNumText;
    this.tvSubmit = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows the parent for layout params. addView attaches the
    // view when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.update_nickname_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateNicknameLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The edit text is checked first, so a layout missing both it and the submit button reports
    // et_nick_name.
    missingId: {
      id = R.id.et_nick_name;
      XEditText nickNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.tv_modify_tips;
      TextView modifyTipsText = ViewBindings.findChildViewById(rootView, id);
      if (modifyTipsText == null) {
        break missingId;
      }

      id = R.id.tv_remain_num;
      TextView remainNumText = ViewBindings.findChildViewById(rootView, id);
      if (remainNumText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is made only once all four children are
      // found.
      return new UpdateNicknameLayoutBinding((ConstraintLayout) rootView, nickNameEdit,
          modifyTipsText, remainNumText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
