/*
 * Inflates one element_header_dialog tree in the constructor and looks up its parts once. Each
 * setter changes that tree directly and returns the same object, so a setting shows at once rather
 * than when show() runs. show() wraps the tree in a new AlertDialog.
 */
package com.ixrinex.element.HeaderDialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinex.R;

/**
 * Builds an AlertDialog whose view is a coloured header (icon and title), a message and a layout
 * of the caller's (element_header_dialog). Setters chain; getInflatedView() gives the caller's
 * layout before show().
 */
public class HeaderDialog {

    private final Context context;
    private final View root;
    private final View header;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final ViewGroup content;
    private View inflatedView;

    public HeaderDialog(Context context) {
        this.context = context;
        // With a null parent, the tree is attached later by the AlertDialog, so the XML root's
        // layout attributes are not applied here.
        root = LayoutInflater.from(context).inflate(R.layout.element_header_dialog, null, false);
        header = root.findViewById(R.id.header_dialog_header);
        icon = root.findViewById(R.id.header_dialog_icon);
        title = root.findViewById(R.id.header_dialog_title);
        message = root.findViewById(R.id.header_dialog_message);
        content = root.findViewById(R.id.header_dialog_content);
    }

    public HeaderDialog setColor(int color) {
        header.setBackgroundColor(color);
        return this;
    }

    /**
     * Lifts the header above the message with a shadow, or not.
     */
    public HeaderDialog setElevation(boolean elevation) {
        // This is 4 dp in pixels; at density 2.0, for example, the header is raised 8 px.
        ViewCompat.setElevation(header, elevation ? 4 * context.getResources().getDisplayMetrics().density : 0);
        return this;
    }

    public HeaderDialog setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // A null drawable makes the icon GONE, so it leaves no empty slot in the header.
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public HeaderDialog setIconColor(int color) {
        icon.setColorFilter(color);
        return this;
    }

    public HeaderDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public HeaderDialog setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public HeaderDialog setTitleGravity(int gravity) {
        title.setGravity(gravity);
        return this;
    }

    public HeaderDialog setTitleMultiline(boolean multiline) {
        // A single line ends in an ellipsis; multiline clears the ellipsize, so wrapped text is
        // not cut.
        title.setSingleLine(!multiline);
        title.setEllipsize(multiline ? null : TextUtils.TruncateAt.END);
        return this;
    }

    public HeaderDialog setMessage(String text) {
        message.setText(text);
        // Null or empty text makes the message GONE, so an absent message takes no space.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public HeaderDialog setMessageGravity(int gravity) {
        message.setGravity(gravity);
        return this;
    }

    /**
     * Inflates the layout under the message, in place of any layout set before.
     */
    public HeaderDialog setView(int layoutRes) {
        content.removeAllViews();
        // Inflating against content without attaching gives the layout the content's layout
        // params, and addView then attaches it.
        inflatedView = LayoutInflater.from(context).inflate(layoutRes, content, false);
        content.addView(inflatedView);
        return this;
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public AlertDialog show() {
        // The builder takes the prebuilt tree as its custom view and shows it at once; the
        // returned dialog lets the caller dismiss it.
        return new AlertDialog.Builder(context).setView(root).show();
    }
}
