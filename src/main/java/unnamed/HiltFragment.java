package unnamed;

/** The fragment that {@link HiltFragmentBase} is the Hilt base of. */
public class HiltFragment extends HiltFragmentBase {
}
