package solver.linear;

/** Maps a picker start type (1 camera, 2 album, 3 album with camera) to its choice index 0-2. */
public class ChoiceMapper {
    public static int toChoice(int startType) {
        // Any other start type, e.g. 0 or 4, maps to -1.
        return startType >= 1 && startType <= 3 ? startType - 1 : -1;
    }
}
