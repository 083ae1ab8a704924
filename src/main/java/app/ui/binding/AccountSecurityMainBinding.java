/*
 * Connects the account security layout to typed view fields. inflate builds the view tree from
 * R.layout.account_security_main_layout and hands its root to bind. bind finds the SuperTextView
 * with id stv_close_account and wraps it and the root in one object with final fields. Callers
 * either inflate a fresh tree or bind one they already hold, then place getRoot() on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.teldalix.diaozk.R;

public final class AccountSecurityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final SuperTextView closeAccount;

    public AccountSecurityMainBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull SuperTextView closeAccount) {
        this.root = root;
        this.closeAccount = closeAccount;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Returns normally only when the close-account view is found under rootView. Otherwise it
     * throws NullPointerException naming the missing id.
     */
    @NonNull
    public static AccountSecurityMainBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Labeled block, so a failed lookup can break straight to the single throw path below
        // while id still holds the failing lookup.
        missingId: {
            id = R.id.stv_close_account;
            SuperTextView closeAccount = ViewBindings.findChildViewById(rootView, id);
            if (closeAccount == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayoutCompat; any other
            // root type throws ClassCastException here.
            return new AccountSecurityMainBinding((LinearLayoutCompat) rootView, closeAccount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountSecurityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSecurityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout params built for it, but not attached. With
        // attach set to true, inflate would return the parent rather than the layout's own root,
        // which bind needs.
        View root = inflater.inflate(R.layout.account_security_main_layout, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
