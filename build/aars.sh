#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class path and makes R with Debian's aapt.
# $1: Maven's target folder, which holds aars-runtime.txt and aars-test.txt (AAR paths, in order).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Unpacks one AAR into its own folder (named with its group too: two AARs share a file name),
# then copies the classes of its classes.jar and libs/*.jar into $2.
unpack() {
  local aar=$1 into=$2 dir
  dir="$target/aar/$(echo "$aar" | sed 's|.*/repository/||; s|/|_|g')"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$into"
  done
  echo "$dir"
}

res_args=()
packages=()
IFS=: read -r -a runtime < "$target/aars-runtime.txt" || true
for aar in "${runtime[@]}"; do
  dir=$(unpack "$aar" "$target/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
IFS=: read -r -a testing < "$target/aars-test.txt" || true
for aar in "${testing[@]}"; do
  case ":${runtime[*]}:" in *"$aar"*) continue ;; esac
  unpack "$aar" "$target/test-classes" > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
