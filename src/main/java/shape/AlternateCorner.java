package shape;

import app.worker.LocaleUtils;

/** Cut corner treatment (corner family 1). */
public class AlternateCorner extends LocaleUtils {
}
