#!/bin/bash
# Puts the Android libraries (AARs, copied to target/aars by maven-dependency-plugin) on the
# class path and makes R and the resource table with Debian's aapt.
#   target/classes                 classes.jar (and libs/*.jar) of every AAR
#   target/aar-res/<name>/         each AAR's res/ and AndroidManifest.xml
#   target/generated-sources/r     R.java of the app and of every library package
#   target/resources.ap_           the resource table Robolectric loads
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    out="$target/aar-res/$name"
    rm -rf "$out"
    mkdir -p "$out"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        # a library with no classes of its own gives unzip nothing to do: it exits 11
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" || [ $? -eq 11 ]; }
    done
    package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
    [ -n "$package" ] && packages+=("$package")
    # the androidx resources clash with the support library's attributes: R classes only
    case "$name" in androidx.*) continue ;; esac
    [ -d "$out/res" ] && res_args+=(-S "$out/res")
done
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
