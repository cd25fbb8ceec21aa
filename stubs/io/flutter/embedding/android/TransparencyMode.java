/* Stand-in for Flutter's TransparencyMode: whether a Flutter fragment's view lets what is behind it show. */
package io.flutter.embedding.android;

public enum TransparencyMode {
    transparent,
    opaque
}
