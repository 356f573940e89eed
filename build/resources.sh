#!/bin/bash
# Explodes the AAR libraries' classes into the class path and makes R.java and the packaged
# resources (target/resources.ap_) with one aapt call, so that every id agrees.
# Usage: build/resources.sh <target dir> <framework-res.apk>
set -e
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
exploded=$target/aars/exploded
explode() { # <aar folder> <classes folder>
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ ! -d "$exploded/$name" ]; then
            mkdir -p "$exploded/$name"
            unzip -qo "$aar" -d "$exploded/$name"
        fi
        for jar in "$exploded/$name"/classes.jar "$exploded/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
        done
    done
    return 0
}
explode "$target/aars/main" "$target/classes"
explode "$target/aars/test" "$target/test-classes"

res_args=()
for aar in "$target"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    if [ -d "$exploded/$name/res" ] && [ -n "$(ls -A "$exploded/$name/res")" ]; then
        res_args+=(-S "$exploded/$name/res")
    fi
done
extra=android.support.v7.appcompat:android.support.v7.cardview:android.support.constraint:android.support.coordinatorlayout
extra=$extra:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat
extra=$extra:android.support.transition:com.facebook.drawee:com.google.zxing.client.android:de.hdodenhof.circleimageview
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" -S "$base/src/main/res" "${res_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
