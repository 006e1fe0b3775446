/*
 * Builds a menu dialog from a menu resource or from items added in code, with an optional title,
 * one inflated row per item and a placement chosen by gravity. Each build creates a new Dialog,
 * reuses the single content view and replaces the rows it made before. A click on a row goes
 * through MenuItem to the builder's onClick, which reports the item id, dismisses the dialog and
 * clears the listener. show() builds, shows, and then sizes and animates the window by gravity.
 */
package com.quararen.dialogfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;

import com.quararen.dialog.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog {

    public static class MenuBuilder {
        private OnClickListener listener;
        private int theme = R.style.BottomViewWhite;
        /**
         * The default text color given to every row at build time.
         */
        private int textColor = 0xff434343;
        private int gravity = Gravity.BOTTOM;
        private List<MenuI> menuItems;
        /**
         * The rows added by the last build, kept so that the next build can remove exactly these
         * rows from menu_root.
         */
        private final List<View> itemViews = new ArrayList<>();
        private Context context;
        View contentView;
        /**
         * The dialog from the latest build; onClick dismisses this one.
         */
        Dialog dialog;

        public MenuBuilder(Context context) {
            // This constructor inflates an empty menu layout; items are added afterwards.
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.lib_dialog_bottom_menu, null);
            menuItems = new ArrayList<>();
        }

        @SuppressLint("RestrictedApi")
        public MenuBuilder(Context context, @MenuRes int menuRes) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.lib_dialog_bottom_menu, null);
            // The PopupMenu is used only to obtain a Menu object that MenuInflater can fill from
            // the resource.
            PopupMenu popupMenu = new PopupMenu(context, null);
            Menu menu = popupMenu.getMenu();
            MenuInflater menuInflater = new MenuInflater(context);
            menuInflater.inflate(menuRes, menu);
            final int size = menu.size();
            menuItems = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                android.view.MenuItem item = menu.getItem(i);
                // Id, title and icon are copied out, so the builder keeps its own list and does
                // not depend on the PopupMenu afterwards.
                menuItems.add(new MenuI(item.getItemId(), item.getTitle(), item.getIcon()));
            }
        }

        /**
         * Items added after a build appear only on the next build or show.
         */
        public void addMenuItem(int itemId, CharSequence title) {
            menuItems.add(new MenuI(itemId, title));
        }

        public void addMenuItem(MenuI menuI) {
            menuItems.add(menuI);
        }

        public MenuBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public MenuBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public MenuBuilder setTitle(CharSequence title) {
            // A null title hides the title view instead of showing empty text.
            if (title == null) {
                contentView.findViewById(R.id.menu_title).setVisibility(View.GONE);
                return this;
            }
            TextView titleV = contentView.findViewById(R.id.menu_title);
            if (null != titleV) {
                titleV.setText(title);
                titleV.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public MenuBuilder setTitle(@StringRes int title) {
            // A value of zero or less is treated as "no title" and hides the view.
            if (title <= 0) {
                contentView.findViewById(R.id.menu_title).setVisibility(View.GONE);
                return this;
            }
            TextView titleV = contentView.findViewById(R.id.menu_title);
            if (null != titleV) {
                titleV.setText(title);
                titleV.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public MenuBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public MenuBuilder setListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            // build makes a new dialog each time and replaces the rows it added before, so a
            // second build does not repeat the items.
            dialog = new Dialog(context, theme);
            // The same content view is reused across builds, so it is detached from the previous
            // dialog before being set on the new one.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            ViewGroup menuRoot = contentView.findViewById(R.id.menu_root);
            for (View old : itemViews) {
                menuRoot.removeView(old);
            }
            itemViews.clear();
            for (MenuI menuItem : menuItems) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // The row is inflated with menuRoot for its layout params and then attached
                // explicitly through attach.
                MenuItem item = new MenuItem(inflater, menuRoot);
                item.setId(menuItem.itemId);
                item.setTitle(menuItem.title);
                item.setTextColor(textColor);
                item.setIcon(menuItem.icon);
                item.attach(menuRoot);
                itemViews.add(item.view);
                // Row clicks are routed to this builder, which turns them into the item id.
                item.setOnClickListener(this);
            }

            return dialog;
        }

        public void show() {
            // Each show builds a new dialog. The window is sized after show; for example, the
            // default BOTTOM gravity gives full width, wrapped height and AnimBottomIn.
            Dialog dialog = build();
            dialog.show();
            Window window = dialog.getWindow();
            if (gravity == Gravity.CENTER) {
                window.setLayout(-2, -2);
            } else if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                window.setLayout(-2, -1);
            } else {
                window.setLayout(-1, -2);
            }
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = gravity;
            window.setAttributes(wlp);
            window.setWindowAnimations(getWindowAnimation());
        }

        private int getWindowAnimation() {
            switch (gravity) {
                case Gravity.TOP:
                    return R.style.AnimTopIn;
                case Gravity.LEFT:
                    return R.style.AnimLeftIn;
                case Gravity.RIGHT:
                    return R.style.AnimRightIn;
                case Gravity.BOTTOM:
                    return R.style.AnimBottomIn;
                default:
                    return R.style.AnimBottomIn;
            }
        }

        /**
         * The listener is cleared after the first click, so a later build of the same builder
         * reports nothing until setListener is called again.
         */
        private void onClick(int itemId) {
            if (null != listener) {
                listener.onMenuClicked(itemId);
            }
            dialog.dismiss();
            this.setListener(null);
        }

        public interface OnClickListener {
            void onMenuClicked(int id);
        }

        private static class MenuItem implements View.OnClickListener {
            private final View view;
            private TextView textView;
            private ImageView imageView;
            private MenuBuilder listener;
            private int id;

            public MenuItem(LayoutInflater inflater, ViewGroup root) {
                // The row is not attached here, because attach adds it.
                view = inflater.inflate(R.layout.lib_dialog_bottom_menu_item, root, false);
                this.textView = view.findViewById(R.id.menu_item_title);
                this.imageView = view.findViewById(R.id.menu_item_icon);
            }

            public void setOnClickListener(MenuBuilder listener) {
                view.setOnClickListener(this);
                this.listener = listener;
            }

            public void setTextColor(int color) {
                textView.setTextColor(color);
            }

            public void setTitle(CharSequence title) {
                textView.setText(title);
            }

            /**
             * A null icon leaves the image view as the row layout defines it; a non-null icon is
             * set and made visible.
             */
            public void setIcon(Drawable icon) {
                if (icon == null) {
                    return;
                }
                imageView.setImageDrawable(icon);
                imageView.setVisibility(View.VISIBLE);
            }

            public void attach(ViewGroup parent) {
                parent.addView(view);
            }

            public void setId(int i) {
                this.id = i;
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(id);
                }
            }
        }

        /**
         * Immutable data for one row; the icon may be null.
         */
        private static class MenuI {

            public final int itemId;
            public final CharSequence title;
            public final Drawable icon;

            public MenuI(int itemId, CharSequence title) {
                this(itemId, title, null);
            }

            public MenuI(int itemId, CharSequence title, Drawable icon) {
                this.itemId = itemId;
                this.title = title;
                this.icon = icon;
            }

        }
    }

    /**
     * A shortcut that turns a menu resource into a MenuBuilder using the given context.
     */
    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MenuBuilder inflate(@MenuRes int menuRes) {
            return new MenuBuilder(context, menuRes);
        }
    }

}
