#!/usr/bin/env bash
# Android part of the Maven build (generate-sources), run from the project's root:
# 1. copies src/main/java into target/built-src, less the files that build/left-out.txt lists;
# 2. unpacks each AAR in target/aars (classes.jar, libs/*.jar) into target/classes;
# 3. compiles each AAR's res/ and the app's src/main/res with aapt2 and links them against the
#    framework (argument 1) into target/resources.apk and the R classes in
#    target/generated-sources/r (com.fentalin.roku and each AAR's package).
set -euo pipefail
framework=$1
target=target

rm -rf "$target/built-src"
cp -r src/main/java "$target/built-src"
while read -r line; do
    line=${line%%#*}
    line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    # Unquoted so that a pattern such as ads/container/* expands.
    rm -rf "$target/built-src/"$line
done < build/left-out.txt

mkdir -p "$target/classes" "$target/aapt" "$target/assets"
overlays=()
packages=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        if [ ! -e "$target/aapt/$name.zip" ] || [ "$dir" -nt "$target/aapt/$name.zip" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"
        fi
        overlays+=(-R "$target/aapt/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

rm -f "$target/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$target/aapt/app.zip"
extra=()
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R "$target/aapt/app.zip" \
    --java "$target/generated-sources/r" "${extra[@]}" -o "$target/resources.apk"
