#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars and target/test-aars: their classes go into
# target/classes (test AARs into target/test-classes), their res/ to aapt, which writes R for the
# app and every library package, and the resources apk that Robolectric reads.
set -euo pipefail
T=$1
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    out="$T/classes"
    case "$aar" in "$T"/test-aars/*) out="$T/test-classes" ;; esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
    case "$aar" in "$T"/test-aars/*) continue ;; esac
    if [ -d "$d/res" ]; then
        # aapt 1 takes <item type="id"> where some libraries write <id>.
        find "$d/res" -name '*.xml' -path '*values*' -exec \
            sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
