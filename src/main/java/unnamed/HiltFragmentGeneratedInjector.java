package unnamed;

/** The Hilt component's injector for {@link HiltFragment}. */
interface HiltFragmentGeneratedInjector {
    /**
     * Sets the fragment's injected members from the component.
     */
    void inject(HiltFragment fragment);
}
