CREATE TABLE IF NOT EXISTS `character_daily_missions` (
  `charId` INT UNSIGNED NOT NULL,
  `missionId` INT UNSIGNED NOT NULL,
  `status` TINYINT NOT NULL DEFAULT 1,
  `progress` INT NOT NULL DEFAULT 0,
  `timestamp` BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`charId`,`missionId`)
);
