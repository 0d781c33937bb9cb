/*
 * View model of the language list; it stores the context-scoped provider and clock passed to its
 * constructor and offers no operations yet.
 */
package net.syronix.channels;

import androidx.lifecycle.ViewModel;

import unnamed.Clock;
import unnamed.ContextScopedProvider;

/**
 * View model of the language list.
 */
public class LanguageListViewModel extends ViewModel {
    private final ContextScopedProvider contextScopedProvider;
    private final Clock clock;

    public LanguageListViewModel(ContextScopedProvider contextScopedProvider, Clock clock) {
        this.contextScopedProvider = contextScopedProvider;
        this.clock = clock;
    }
}
