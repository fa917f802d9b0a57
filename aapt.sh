#!/bin/bash
# Unpacks the copied AARs, puts their classes on the class path (target/classes), and runs
# Debian's aapt over the app's res and every library's res: R for the app and for each
# library package, plus the resource APK that Robolectric loads.
set -e
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
aars=$t/aar
gen=$t/generated-sources/aapt
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res_args=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar-x/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --custom-package com.zenromex.CurvyCut \
    --output-text-symbols "$t" -F "$t/resources.ap_"
# Each library gets an R holding the names of its own R.txt, with the app's ids.
for d in "$t"/aar-x/*; do
    [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != com.zenromex.CurvyCut ] || continue
    out=$gen/$(echo "$pkg" | tr . /)
    [ -f "$out/R.java" ] && continue
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; val[key] = substr($0, index($0, $4)); next }
        { want[$2] = want[$2] "\n" $2 " " $3 }
        END {
            print "package " pkg ";\npublic final class R {"
            for (type in want) {
                print "  public static final class " type " {"
                n = split(want[type], names, "\n")
                for (i = 2; i <= n; i++) {
                    split(names[i], p, " ")
                    key = p[1] " " p[2]
                    if (!(key in val)) continue
                    v = val[key]
                    if (v ~ /^\{/) print "    public static final int[] " p[2] " = " v ";"
                    else print "    public static final int " p[2] " = " v ";"
                }
                print "  }"
            }
            print "}"
        }' "$t/R.txt" "$d/R.txt" > "$out/R.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zenromex.CurvyCut
PROPS
