package unnamed;

/** The Hilt component's injector for {@link FragmentInjector}. */
interface ComponentHolder {
    void inject(FragmentInjector fragment);
}
