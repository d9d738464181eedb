#!/usr/bin/env bash
# Unpacks the AARs that the copy-aars step put in target/aars: their classes (and any jars they
# bundle) into target/classes, their res into target/aar/NAME/res for the app's aapt step.
# Writes target/aar/res-dirs.txt (in pom order: dependents before dependencies, as aapt wants)
# and target/aar/packages.txt (the library packages whose code reads an R class).
set -euo pipefail
cd target
rm -rf aar && mkdir -p aar classes
: > aar/res-dirs.txt
packages=()
for artifact in $(grep -o '<artifactId>[^<]*</artifactId><version>[^<]*</version><type>aar' ../pom.xml \
    | sed 's#<artifactId>\([^<]*\)</artifactId>.*#\1#'); do
  item=$(basename aars/"$artifact"-[0-9]*.aar .aar)
  dir=aar/$item
  unzip -q -o "aars/$item.aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt (v1) does not read three forms that newer library res uses.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name=("[^"]*")/>#<item type="id" name=\1/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    echo "$PWD/$dir/res" >> aar/res-dirs.txt
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  if [ -s "$dir/R.txt" ] && grep -rqaF --include='*.class' "${package//.//}/R\$" classes; then
    packages+=("$package")
  fi
done
rm -f classes/META-INF/MANIFEST.MF
(IFS=:; echo "${packages[*]}") > aar/packages.txt
