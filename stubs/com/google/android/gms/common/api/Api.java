// Stand-in for the Play services Api: a key naming an API that a GoogleApiClient is built with, O being its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
