package unnamed;

/** The fragment that {@link HiltFragmentBase} is the Hilt base of. */
class FragmentInjector extends HiltFragmentBase {
}
