package androidx.work.impl;

/**
 * Stand-in for WorkManager's own Room database (androidx.work:work-runtime, not served to this build). Only the type is
 * named: app/AgendaFiltersEventProperty.DatabaseHolder holds one; no member is called.
 */
public abstract class WorkDatabase {
}
