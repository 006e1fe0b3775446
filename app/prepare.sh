#!/usr/bin/env bash
# Before compiling: links every file of src/main/java that pending-sources.txt does not list into target/src;
# makes R for the app's package, for every package of this code that uses its own R and for every AAR's package,
# and the resource APK, with aapt; writes Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out=$app/target
rm -rf "$out/src" "$out/generated-sources/r"
mkdir -p "$out/src" "$out/generated-sources/r" "$out/test-config/com/android/tools"
cd "$root"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort > "$out/all-sources.txt"
grep -v '^#' pending-sources.txt | sed '/^$/d' > "$out/pending.txt" || true
grep -vxF -f "$out/pending.txt" "$out/all-sources.txt" | while read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$out/src/$(dirname "$rel")"
  ln -s "$root/$f" "$out/src/$rel"
done

own_packages=com.djs.tv.chat:com.fenterex.video:com.galmeto.base:com.galmeto.module:com.galmeto.module.chat:com.galmeto.moudule.user:com.galmeto.lib_giftview:com.galmeto.imglist:com.galmeto.biz.login:com.galmeto.chatinput:com.galmeto.emoji:com.galmeto.bzupdate:com.fenrinor.player:com.fenrinor.addiction:com.example.basebean:com.tortenex.woodpeckerlib:com.quararen.dialog:com.baidu.ocr.ui
libs=$root/android-libs/target
res_dirs=(-S src/main/res)
for d in "$libs"/aar-res/*/res; do res_dirs+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$own_packages:$(paste -sd: "$libs/aar-packages.txt")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.galbezo.sub
PROPS
