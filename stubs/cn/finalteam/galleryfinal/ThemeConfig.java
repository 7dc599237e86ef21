// Stand-in for GalleryFinal's ThemeConfig (not served): the picker's colours, kept as set.
package cn.finalteam.galleryfinal;

/**
 * Unlike GalleryFinal's ThemeConfig, this class has no getters, so the colours are only stored.
 */
public class ThemeConfig {
    private final int titleBarBgColor;
    private final int fabNornalColor;
    private final int fabPressedColor;
    private final int checkSelectedColor;
    private final int cropControlColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
        checkSelectedColor = builder.checkSelectedColor;
        cropControlColor = builder.cropControlColor;
    }

    public static class Builder {
        private int titleBarBgColor;
        private int fabNornalColor;
        private int fabPressedColor;
        private int checkSelectedColor;
        private int cropControlColor;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            cropControlColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
