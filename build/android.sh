#!/usr/bin/env bash
# Copies the first-commit sources that the build compiles, all but those build/excluded.txt lists, to
# target/app-src.
# Unpacks each AAR that Maven copied to target/aars: its classes go where the app's own go, so that
# every class path holds them; the rest of it goes to target/aar/<name>.
# Then makes the R classes (the app's two packages and every library package that has resources) and the
# resources apk that Robolectric reads, with Debian's aapt (v1) against its API 29 framework-res.
# aapt v1 needs three edits on a copy of the libraries' res: aapt2's <id name/> form, no android:lStar,
# and no qualifier folders from -v30 on.
# The open-source libraries page reads res/raw/aboutlibraries.json, which build/libraries.py makes
# from pom.xml and the POMs in the local Maven repository ($2).
set -euo pipefail
target=$1
rm -rf "$target/app-src"
mkdir -p "$target/app-src"
(cd src/main/java && find . -type f -printf '%P\n' | { grep -vxF -f ../../../build/excluded.txt || true; } |
  xargs -r -d '\n' cp -p --parents -t "$target/app-src")

res=$target/aar-res gen=$target/generated-sources/r assets=$target/aar-assets
rm -rf "$res" "$gen" "$target/aar" "$assets"
mkdir -p "$res" "$gen" "$target/aar" "$target/classes" "$assets"
for file in "$target"/aars/*.aar; do
  lib=$target/aar/$(basename "$file" .aar)
  unzip -q -o "$file" -d "$lib"
  if [ -f "$lib/classes.jar" ]; then unzip -q -o "$lib/classes.jar" -d "$target/classes"; fi
done
packages=app.lanrito.mpvex
overlays=()
for lib in "$target"/aar/*/; do
  name=$(basename "$lib")
  if [ -d "$lib/res" ]; then
    cp -r "$lib/res" "$res/$name"
    overlays+=(-S "$res/$name")
  fi
  # Libraries' assets (Compose resources: the preference dialogs' texts) go into the apk too.
  if [ -d "$lib/assets" ]; then
    cp -r "$lib/assets/." "$assets/"
  fi
  if [ -s "$lib/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  fi
done
find "$res" -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -prune -exec rm -rf {} +
find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' \
  -e '/<attr name="android:lStar" *\/>/d' -e 's# android:lStar="[^"]*"##g' {} +
python3 build/libraries.py pom.xml "$2" "$target/gen-res/raw/aboutlibraries.json"
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -S "$target/gen-res" "${overlays[@]}" \
  --auto-add-overlay --extra-packages "$packages" \
  -A "$assets" -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.cineisle.player
PROPS
