package shape;

import app.worker.LocaleUtils;

/** Rounded corner treatment (the default for every corner family but 1). */
public class DefaultCorner extends LocaleUtils {
}
