/*
 * Collects the resource ids of native ad subviews and a container view in a fluent Builder, and
 * build() passes that Builder to the NativeAdBinder constructor. The constructor reads each id
 * through the Builder's static getters but keeps only the container, which it exposes as rootView.
 * Several setters are aliases that write the same field, so whichever of them is called last wins.
 */
package ads.nativead.builder;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class NativeAdBinder {

    public View rootView;

    /**
     * Only the container from the builder ends up in rootView, as the same View object that was
     * handed to the Builder.
     */
    public NativeAdBinder(@NonNull Builder builder) {
        Builder.getDefaultId(builder);
        Builder.getIconId(builder);
        Builder.getBodyId(builder);
        Builder.getTitleId(builder);
        Builder.getMediaId(builder);
        Builder.getDescriptionId(builder);
        Builder.getGroupId(builder);
        Builder.getAdChoicesId(builder);
        rootView = Builder.getContainer(builder);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The fields are public and mutable, so setters and direct writes have the same effect. Any id
     * left unset stays at the int default of 0, which is also the fixed value of defaultId.
     */
    public static final class Builder {
        public final int defaultId;
        public int iconId;
        public int bodyId;
        public int titleId;
        public int groupId;
        public int adChoicesId;
        public int descriptionId;
        public int mediaId;
        public View container;

        /**
         * defaultId is final and fixed at 0 here. The container may be any View and is stored
         * without checks.
         */
        public Builder(View container) {
            Collections.emptyMap();
            defaultId = 0;
            this.container = container;

        }

        /**
         * These getters are static and take the builder as an argument, which is why
         * NativeAdBinder calls them as Builder.getX(builder).
         */
        public static int getAdChoicesId(Builder builder) {
            return builder.adChoicesId;
        }

        public static int getGroupId(Builder builder) {
            return builder.groupId;
        }

        public static int getDescriptionId(Builder builder) {
            return builder.descriptionId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getDefaultId(Builder builder) {
            return builder.defaultId;
        }

        public static View getContainer(Builder builder) {
            return builder.container;
        }

        public static int getBodyId(Builder builder) {
            return builder.bodyId;
        }

        /**
         * Each setter returns this so calls chain, for example new
         * Builder(v).setTitleId(a).setMediaId(b).
         */
        @NonNull
        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        @NonNull
        public final Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        @NonNull
        public final Builder setGroupId(int groupId) {
            this.groupId = groupId;
            return this;
        }
        @NonNull
        public final Builder setDescriptionId(int descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        /**
         * setButtonId and setActionId both write bodyId, so setBodyId(5).setButtonId(7) leaves
         * bodyId at 7.
         */
        @NonNull
        public final Builder setButtonId(int buttonId) {
            return setBodyId(buttonId);
        }

        public final Builder setActionId(int actionId) {
            return setBodyId(actionId);
        }

        /**
         * This is an alias for setDescriptionId, so it overwrites any value set there.
         */
        public final Builder setDescId(int descId) {
            return setDescriptionId(descId);
        }

        public final Builder setMediaContainerId(int mediaContainerId) {
            return setMediaId(mediaContainerId);
        }

        /**
         * This writes iconId and replaces whatever setIconId stored earlier.
         */
        public final Builder setLogoContainerId(int logoContainerId) {
            return setIconId(logoContainerId);
        }

        /**
         * Each call creates a new NativeAdBinder from the builder's current state. The container
         * is read at that moment, so setter calls made afterwards do not affect binders already
         * built.
         */
        public final NativeAdBinder build() {
            return new NativeAdBinder(this);
        }
    }
}
