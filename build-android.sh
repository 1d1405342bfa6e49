#!/usr/bin/env bash
# Called by pom.xml in generate-sources: puts the classes of each AAR on the class path and
# builds R.java and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res,
# packing src/main/assets (read by JsonUtils) where it exists.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aars
main=$(tr ':' '\n' < $t/aars-main.txt)
res=() pkgs=()
for aar in $(tr ':' '\n' < $t/aars-test.txt); do
  d=$t/aars/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  out=$t/test-classes
  grep -qxF "$aar" <<< "$main" && out=$t/classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ $out = $t/classes ] && [ -d "$d/res" ] || continue
  # aapt v1 refuses <id name=".."/> and a format= on an android: attr inside a declare-styleable
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
    -e 's/<attr\s+format="[^"]*"\s+(name="android:)/<attr \1/g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
