package unnamed;

/** Layouts and views of the extra-screen presentation under the names their code uses: the built R ids. */
public final class Res {
    private Res() {
    }

    public static final class Layouts {
        public static final int main_map_presentation = R.layout.main_map_presentation;
    }

    public static final class Ids {
        public static final int multiscreen_present_surface = R.id.multiscreen_present_surface;
        public static final int multiscreen_present_ui = R.id.multiscreen_present_ui;
    }
}
