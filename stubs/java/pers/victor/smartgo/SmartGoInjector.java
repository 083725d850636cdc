// Replacement for SmartGo's SmartGoInjector: the interface the checked-in <Class>_SmartGo injectors implement.
package pers.victor.smartgo;

public interface SmartGoInjector<T> {
    /** Copies the extras of source (an Intent, or null for the target's own intent) into target's fields. */
    void inject(T target, Object source);
}
