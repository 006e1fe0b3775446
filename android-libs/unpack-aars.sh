#!/usr/bin/env bash
# Unzips each AAR of target/aars: its classes (and libs/*.jar) into target/classes, its res/ and manifest into
# target/aar-res/<name>; lists the AARs' packages in target/aar-packages.txt for aapt's --extra-packages.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes aar-res
: > aar-packages.txt
for aar in aars/*.aar; do
  dir=aar-res/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qqo "$aar" -d "$dir" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml >/dev/null 2>&1 || [ $? -eq 11 ]
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # an empty classes.jar (a resources-only AAR) makes unzip warn
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d classes >/dev/null 2>&1 || [ $? -le 11 ]; fi
  done
  rm -rf "$dir/classes.jar" "$dir/libs"
  # support-compat is here only for ActivityCompat, which ARouter calls; its res clash with androidx core's attrs
  case "$aar" in *support-compat-*) rm -rf "$dir/res" ;; esac
  # aapt 1 reads <item type="id" .../> but not <id .../>, no format on an android: attr, and no @id/x ahead of its @+id/x
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" >> aar-packages.txt
done
