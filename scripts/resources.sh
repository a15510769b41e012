#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aars, puts its classes in target/classes and
# has aapt make R (for the app and each library package with resources) and target/resources.ap_.
set -euo pipefail
mkdir -p target/classes target/generated-sources/r
res=() packages=()
for dir in target/aars/*/; do
  aar=$(ls "$dir"*.aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    # aapt v1 knows no short <id name=.../> tag.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id /<item type="id" /g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
